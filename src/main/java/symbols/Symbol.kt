package symbols

/** A unique marker value, told apart by identity; the name is for reading only. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
