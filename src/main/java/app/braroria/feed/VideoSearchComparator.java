/*
 * Orders search entries by their letters field, putting "@" first and "#" last and sorting every
 * other value with String.compareTo.
 */
package app.braroria.feed;

import com.torvenix.braroria.bean.GVSearchBean;

import java.util.Comparator;

public class VideoSearchComparator implements Comparator<GVSearchBean> {
    

    @Override
    public int compare(GVSearchBean o1, GVSearchBean o2) {
        if (o1.getLetters().equals(o2.getLetters())){
            return 0;
        }else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")){

            return -1;
        }else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")){

            return 1;
        }else{
            // Letters "@", "B", "#", "A" sort as "@", "A", "B", "#".
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
