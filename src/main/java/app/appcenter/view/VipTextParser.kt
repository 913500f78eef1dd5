/*
 * Turns delimited text into rows of up to four columns. The text is cut into lines by lineSymbol
 * and each line into cells by separator, and one VipIntroductionTextVo is built for each kept
 * line. The first line's cell count, matched against the mode constants in AppConfig, decides
 * which columns get filled for every line. Both delimiters are regular expressions, so the caller
 * must escape a literal such as a dot or a pipe.
 */
package app.appcenter.view

import com.torvenix.pellanix.util.StringUtils
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import com.torvenix.pellanix.appcenter.data.bean.appdetails.VipIntroductionTextVo

object VipTextParser {
    fun parse(sourceText: String, lineSymbol: String, separator: String): List<VipIntroductionTextVo> {
        if (StringUtils.isEmpty(sourceText)) {
            return mutableListOf<VipIntroductionTextVo>()
        } else {
            var data: VipIntroductionTextVo
            // Kotlin's split keeps trailing empty pieces, so text that ends in lineSymbol yields a
            // last empty line. That line splits into one empty cell and is skipped whenever the
            // first line has more than one cell.
            var message = sourceText.split(Regex(lineSymbol)).toTypedArray()
            // Text with fewer lines than AppConfig.P1_MODE gives an empty list rather than a
            // partial one.
            if (message.size < AppConfig.P1_MODE) {
                return mutableListOf<VipIntroductionTextVo>()
            } else {
                var list = mutableListOf<VipIntroductionTextVo>()
                // the first line decides how many columns are read
                val columnCount = message[0].split(Regex(separator)).toTypedArray().size
                for (msg in message) {
                    var msgList = msg.split(Regex(separator)).toTypedArray()
                    data = VipIntroductionTextVo()
                    if (msgList.size < columnCount) {
                        // skip lines with fewer columns than the first one
                        continue
                    }
                    // Cells beyond those the chosen branch reads are ignored. A line whose inner
                    // size check fails is still added below, with the object's default column
                    // values.
                    when (columnCount) {
                        AppConfig.P0_MODE -> {
                            if (msgList.isNotEmpty()) {
                                // In this branch a blank first cell becomes an empty string, while
                                // the other branches put a single space.
                                data.columnOne = if (AppChecks.isNotEmpty(msgList[0])) msgList[0] else ""
                            }
                        }
                        AppConfig.P1_MODE -> {
                            if (msgList.size >= AppConfig.P1_MODE) {
                                data.columnOne = if (AppChecks.isNotEmpty(msgList[0])) msgList[0] else " "
                                data.columnTwo = if (AppChecks.isNotEmpty(msgList[1])) msgList[1] else " "
                            }
                        }
                        AppConfig.P3_MODE -> {
                            if (msgList.size >= AppConfig.P3_MODE) {
                                data.columnOne = if (AppChecks.isNotEmpty(msgList[0])) msgList[0] else " "
                                data.columnTwo = if (AppChecks.isNotEmpty(msgList[1])) msgList[1] else " "
                                data.columnThree = if (AppChecks.isNotEmpty(msgList[2])) msgList[2] else " "
                            }
                        }
                        AppConfig.P4_MODE -> {
                            if (msgList.size >= AppConfig.P4_MODE) {
                                data.columnOne = if (AppChecks.isNotEmpty(msgList[0])) msgList[0] else " "
                                data.columnTwo = if (AppChecks.isNotEmpty(msgList[1])) msgList[1] else " "
                                data.columnThree = if (AppChecks.isNotEmpty(msgList[2])) msgList[2] else " "
                                data.columnFour = if (AppChecks.isNotEmpty(msgList[3])) msgList[3] else " "
                            }
                        }
                        else -> {
                            // more columns: only the first four are used
                            if (msgList.size > AppConfig.P4_MODE) {
                                data.columnOne = if (AppChecks.isNotEmpty(msgList[0])) msgList[0] else " "
                                data.columnTwo = if (AppChecks.isNotEmpty(msgList[1])) msgList[1] else " "
                                data.columnThree = if (AppChecks.isNotEmpty(msgList[2])) msgList[2] else " "
                                data.columnFour = if (AppChecks.isNotEmpty(msgList[3])) msgList[3] else " "
                            }
                        }
                    }
                    //添加到列表
                    list.add(data)
                }

                // Lines appear in their original order, and the list is empty if every line was
                // skipped.
                return list
            }
        }
    }


}
