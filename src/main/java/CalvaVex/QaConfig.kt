package CalvaVex

data class QaConfig(
    val passTimes: Int
)
