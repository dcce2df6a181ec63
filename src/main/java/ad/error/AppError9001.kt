/*
 * Fixed-code AppError: code -9001, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError9001() : AppError(-9001, Messages.decode("", ""))
