package accounttransaction.model

/** Posted when the user's treasure codes are shown (2: the 小号夺宝 records), so a badge of new codes can update. */
class TreasureCodeState(val state: Int)
