package unnamed

/** One character of the picture idiom game: a slot (state 1 selected, 2 right, 3 wrong) or a candidate (available, removed). */
class IdiomWordBean(var word: String = "", var state: Int = 0) {
    var available = true
    var removed = false
}
