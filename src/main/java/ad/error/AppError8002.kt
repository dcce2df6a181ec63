/*
 * Fixed-code AppError: code -8002, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError8002() : AppError(-8002, Messages.decode("", ""))
