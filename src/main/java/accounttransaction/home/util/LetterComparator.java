/*
 * Orders AtSearchEntity items by their letters string so that "@" sorts before everything else,
 * "#" sorts after everything else, and all other values follow String.compareTo.
 */
package accounttransaction.home.util;

import com.melvoto.mvp.bean.AtSearchEntity;

import java.util.Comparator;
import java.util.Objects;

public class LetterComparator implements Comparator<AtSearchEntity> {

    @Override
    public int compare(AtSearchEntity lhs, AtSearchEntity rhs) {
        if (Objects.equals(lhs.getLetters(), rhs.getLetters())) {
            return 0;
        } else if (Objects.equals(lhs.getLetters(), "@") || Objects.equals(rhs.getLetters(), "#")) {
            return -1;
        } else if (lhs.getLetters().equals("#") || rhs.getLetters().equals("@")) {
            return 1;
        } else {
            return lhs.getLetters().compareTo(rhs.getLetters());
        }
    }
}
