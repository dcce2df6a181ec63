/*
 * Fixed-code AppError: code -9005, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError9005() : AppError(-9005, Messages.decode("", ""))
