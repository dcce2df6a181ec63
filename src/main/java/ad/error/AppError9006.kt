/*
 * Fixed-code AppError: code -9006, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError9006() : AppError(-9006, Messages.decode("", ""))
