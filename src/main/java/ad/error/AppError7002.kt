/*
 * Fixed-code AppError: code -7002, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError7002() : AppError(-7002, Messages.decode("", ""))
