/*
 * Holds a fixed set of string error codes from "401" to "429", where each constant's value matches
 * the digits in its name.
 */
package novice.task

/**
 * The values are String constants rather than Ints, so comparing them with an Int code needs a
 * conversion first.
 */
object NoviceTaskErrorCodes {
    const val code401 = "401"
    const val code402 = "402"
    const val code403 = "403"
    const val code404 = "404"
    const val code405 = "405"
    const val code406 = "406"
    const val code407 = "407"
    const val code408 = "408"
    const val code409 = "409"
    const val code410 = "410"
    const val code411 = "411"
    const val code412 = "412"
    const val code413 = "413"
    const val code414 = "414"
    const val code415 = "415"
    const val code416 = "416"
    const val code417 = "417"
    const val code418 = "418"
    const val code419 = "419"
    const val code420 = "420"
    const val code421 = "421"
    const val code422 = "422"
    const val code423 = "423"
    const val code424 = "424"
    const val code425 = "425"
    const val code426 = "426"
    const val code427 = "427"
    const val code428 = "428"
    const val code429 = "429"
}
