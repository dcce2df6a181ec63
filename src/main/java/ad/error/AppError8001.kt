package ad.error

import app.strings.Messages

class AppError8001() : AppError(-8001, Messages.decode("", ""))
