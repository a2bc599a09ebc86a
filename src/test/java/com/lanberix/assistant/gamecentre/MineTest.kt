package com.lanberix.assistant.gamecentre

import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.zaldetec.kaifaban.guagua.activity.bt.repo.MineRepo
import com.lanberix.assistant.vm.rebate.RebateApplyViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MineTest : GameCentreTest() {

    /** The mine tab's bean balance, unread count and badge follow the user's state; reading the rebate clears them. */
    @Test
    fun beansBadgesAndUnreadCount() {
        val appId = games.addGame("神域", "com.example.shenyu")
        val activityId = games.addActivity(appId, "首充返利")
        val apply = RebateApplyViewModel()
        val params = PublicParamsUtils.getPublicParams(app).apply { put("completeIds[0]", activityId) }
        assertTrue(next(apply.submitStatus) { apply.batchApplyReward(params) })
        games.approve(games.applications().last(), "金币x10", "SHEN-1")
        games.giveBeans(token, 300)

        val repo = MineRepo()
        val query = PublicParamsUtils.getPublicParamsString(app)
        runBlocking {
            assertEquals(300, repo.getUserExtendMore().first().points)
            assertEquals(1, repo.getUnReadMessageCount(query).first())
            assertEquals("rebate", repo.getRedPointList(query).first()[0].code)
            repo.redPointCancel(app, "rebate").first()
            assertEquals(0, repo.getUnReadMessageCount(query).first())
            assertTrue(repo.getRedPointList(query).first().isEmpty())
        }
    }
}
