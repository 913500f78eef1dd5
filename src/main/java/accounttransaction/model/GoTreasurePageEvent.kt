package accounttransaction.model

/** Posted (sticky) when a list's footer asks for the treasure page of the transaction tab. */
class GoTreasurePageEvent
