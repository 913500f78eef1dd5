package app.util

import com.melvoto.utils.DataFormatUtils

/** Amounts the server gives in cents, shown in yuan without trailing zeros ("1.5", "1"). */
object PriceFormatter {
    @JvmStatic
    fun format(cents: Int?): String = DataFormatUtils.centToYuanRemoveDecimal(cents)

    @JvmStatic
    fun format(cents: Long?): String = DataFormatUtils.centToYuanRemoveDecimal(cents)

    @JvmStatic
    fun format(cents: String?): String = DataFormatUtils.centToYuanRemoveDecimal(cents)

    @JvmStatic
    fun formatAmount(cents: Int?): String = format(cents)

    @JvmStatic
    fun formatAmount(cents: Long?): String = format(cents)

    @JvmStatic
    fun formatAmount(cents: String?): String = format(cents)

    @JvmStatic
    fun formatPrice(cents: Int?): String = format(cents)

    @JvmStatic
    fun formatPrice(cents: Long?): String = format(cents)

    @JvmStatic
    fun formatPrice(cents: String?): String = format(cents)
}
