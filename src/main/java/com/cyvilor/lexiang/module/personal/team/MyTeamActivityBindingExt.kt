package com.cyvilor.lexiang.module.personal.team

import com.cyvilor.lexiang.databinding.MyTeamActivityBinding

/** The ranking link of R.layout.activity_my_team under the name MyTeamActivity reads. */
internal val MyTeamActivityBinding.tvTeamRank get() = tvRankList
