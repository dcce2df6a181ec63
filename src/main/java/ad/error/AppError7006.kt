/*
 * Fixed-code AppError: code -7006, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError7006() : AppError(-7006, Messages.decode("", ""))
