package ad.error

import app.strings.Messages

class AppError8002() : AppError(-8002, Messages.decode("", ""))
