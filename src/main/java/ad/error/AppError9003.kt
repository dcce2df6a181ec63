/*
 * Fixed-code AppError: code -9003, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError9003() : AppError(-9003, Messages.decode("", ""))
