/*
 * Fixed-code AppError: code -8001, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError8001() : AppError(-8001, Messages.decode("", ""))
