/*
 * Fixed-code AppError: code -9004, message fetched through Messages.decode at construction.
 */
package ad.error

import app.strings.StringLookup as Messages

class AppError9004() : AppError(-9004, Messages.decode("", ""))
