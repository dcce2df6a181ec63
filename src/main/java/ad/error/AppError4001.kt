package ad.error

import app.strings.Messages

class AppError4001() : AppError(-4001, Messages.decode("", ""))
