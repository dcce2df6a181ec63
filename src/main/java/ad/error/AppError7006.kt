package ad.error

import app.strings.Messages

class AppError7006() : AppError(-7006, Messages.decode("", ""))
