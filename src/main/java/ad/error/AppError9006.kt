package ad.error

import app.strings.Messages

class AppError9006() : AppError(-9006, Messages.decode("", ""))
