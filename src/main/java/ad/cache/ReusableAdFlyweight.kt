package ad.cache

/** A flyweight that is kept while it shows when the screen that shows it is destroyed. */
interface ReusableAdFlyweight
