/*
 * Fixed-code AppError: code -7005, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError7005() : AppError(-7005, Messages.decode("", ""))
