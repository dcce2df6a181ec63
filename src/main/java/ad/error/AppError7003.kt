/*
 * Fixed-code AppError: code -7003, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError7003() : AppError(-7003, Messages.decode("", ""))
