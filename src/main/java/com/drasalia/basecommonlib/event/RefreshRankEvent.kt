package com.drasalia.basecommonlib.event

/*
 *说明:  刷新排行榜
 */
class RefreshRankEvent {}
