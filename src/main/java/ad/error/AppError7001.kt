/*
 * Fixed-code AppError: code -7001, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError7001() : AppError(-7001, Messages.decode("", ""))
