package ad.error

import app.strings.Messages

class AppError9004() : AppError(-9004, Messages.decode("", ""))
