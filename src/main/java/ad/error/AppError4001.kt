/*
 * Fixed-code AppError: code -4001, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError4001() : AppError(-4001, Messages.decode("", ""))
