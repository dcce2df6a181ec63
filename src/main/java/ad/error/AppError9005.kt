package ad.error

import app.strings.Messages

class AppError9005() : AppError(-9005, Messages.decode("", ""))
