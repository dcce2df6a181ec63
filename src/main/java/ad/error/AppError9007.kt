/*
 * Fixed-code AppError: code -9007, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError9007() : AppError(-9007, Messages.decode("", ""))
