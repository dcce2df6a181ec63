package app.reward

import novice.task.NoviceTaskHelper

/** The money that [cash] coins are worth: 10000 coins make one unit, scaled by the reward ratio. */
fun NoviceTaskHelper.convert(cash: Float): Float = cash * getRewardRatio() / 10000f
