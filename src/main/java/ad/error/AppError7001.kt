package ad.error

import app.strings.Messages

class AppError7001() : AppError(-7001, Messages.decode("", ""))
