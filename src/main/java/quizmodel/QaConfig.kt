/*
 * Carries the pass-times setting handed to QaViewModel.updateConfig.
 */
package quizmodel

data class QaConfig(
    val passTimes: Int
)
