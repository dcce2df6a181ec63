package ad.error

import app.strings.Messages

class AppError9003() : AppError(-9003, Messages.decode("", ""))
