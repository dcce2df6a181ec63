/*
 * Fixed-code AppError: code -9002, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError9002() : AppError(-9002, Messages.decode("", ""))
