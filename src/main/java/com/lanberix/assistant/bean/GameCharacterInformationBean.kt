/*
 * Holds a game role's id, name, server name and contact text, all nullable.
 */
package com.lanberix.assistant.bean

/**
 * 游戏角色信息
 */
class GameCharacterInformationBean {

    var roleId:String?=null
    var roleName:String?=null
    var serviceName:String?=null
    var contactInformation:String?=null

}
