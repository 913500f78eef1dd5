/*
 * Static accessors for twenty Integer fields of com.android.internal.R$id, one trio per field: a
 * getter with the field's own name, a _set_ method that accepts any Object, and a _check_ method
 * that returns the java.lang.reflect.Field. Field names mix camelCase and underscore forms, and
 * each accessor repeats the name exactly as written.
 */
package joke.com.android.internal;

import java.lang.reflect.Field;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldCheckNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldSetNotProcess;

@BClassNameNotProcess("com.android.internal.R$id")
public interface RidStatic {

    /**
     * This icon reads R$id, not the AccountAuthenticator_icon entry in R$styleable.
     */
    @BFieldNotProcess
    Integer icon();
    @BFieldSetNotProcess
    void _set_icon(Object obj);
    @BFieldCheckNotProcess
    Field _check_icon();

    @BFieldNotProcess
    Integer alertTitle();
    @BFieldSetNotProcess
    void _set_alertTitle(Object obj);
    @BFieldCheckNotProcess
    Field _check_alertTitle();

    /**
     * Four panel fields follow, topPanel through buttonPanel, each with its own trio.
     */
    @BFieldNotProcess
    Integer topPanel();
    @BFieldSetNotProcess
    void _set_topPanel(Object obj);
    @BFieldCheckNotProcess
    Field _check_topPanel();

    @BFieldNotProcess
    Integer contentPanel();
    @BFieldSetNotProcess
    void _set_contentPanel(Object obj);
    @BFieldCheckNotProcess
    Field _check_contentPanel();

    @BFieldNotProcess
    Integer customPanel();
    @BFieldSetNotProcess
    void _set_customPanel(Object obj);
    @BFieldCheckNotProcess
    Field _check_customPanel();

    @BFieldNotProcess
    Integer buttonPanel();
    @BFieldSetNotProcess
    void _set_buttonPanel(Object obj);
    @BFieldCheckNotProcess
    Field _check_buttonPanel();

    /**
     * Shares its name with resolver_list in RlayoutStatic but is bound to R$id, so the two getters
     * read different fields.
     */
    @BFieldNotProcess
    Integer resolver_list();
    @BFieldSetNotProcess
    void _set_resolver_list(Object obj);
    @BFieldCheckNotProcess
    Field _check_resolver_list();

    /**
     * The buttons are declared from button3 down to button1, and each binds its own field by name.
     */
    @BFieldNotProcess
    Integer button3();
    @BFieldSetNotProcess
    void _set_button3(Object obj);
    @BFieldCheckNotProcess
    Field _check_button3();

    @BFieldNotProcess
    Integer button2();
    @BFieldSetNotProcess
    void _set_button2(Object obj);
    @BFieldCheckNotProcess
    Field _check_button2();

    @BFieldNotProcess
    Integer button1();
    @BFieldSetNotProcess
    void _set_button1(Object obj);
    @BFieldCheckNotProcess
    Field _check_button1();

    /**
     * leftSpacer and rightSpacer are separate fields with separate trios.
     */
    @BFieldNotProcess
    Integer leftSpacer();
    @BFieldSetNotProcess
    void _set_leftSpacer(Object obj);
    @BFieldCheckNotProcess
    Field _check_leftSpacer();

    @BFieldNotProcess
    Integer rightSpacer();
    @BFieldSetNotProcess
    void _set_rightSpacer(Object obj);
    @BFieldCheckNotProcess
    Field _check_rightSpacer();

    @BFieldNotProcess
    Integer scrollView();
    @BFieldSetNotProcess
    void _set_scrollView(Object obj);
    @BFieldCheckNotProcess
    Field _check_scrollView();

    @BFieldNotProcess
    Integer message();
    @BFieldSetNotProcess
    void _set_message(Object obj);
    @BFieldCheckNotProcess
    Field _check_message();

    /**
     * custom is distinct from customPanel above, and each name binds only its own field.
     */
    @BFieldNotProcess
    Integer custom();
    @BFieldSetNotProcess
    void _set_custom(Object obj);
    @BFieldCheckNotProcess
    Field _check_custom();

    @BFieldNotProcess
    Integer title_template();
    @BFieldSetNotProcess
    void _set_title_template(Object obj);
    @BFieldCheckNotProcess
    Field _check_title_template();

    @BFieldNotProcess
    Integer titleDivider();
    @BFieldSetNotProcess
    void _set_titleDivider(Object obj);
    @BFieldCheckNotProcess
    Field _check_titleDivider();

    /**
     * titleDividerTop is a field of its own, not derived from titleDivider.
     */
    @BFieldNotProcess
    Integer titleDividerTop();
    @BFieldSetNotProcess
    void _set_titleDividerTop(Object obj);
    @BFieldCheckNotProcess
    Field _check_titleDividerTop();

    @BFieldNotProcess
    Integer text1();
    @BFieldSetNotProcess
    void _set_text1(Object obj);
    @BFieldCheckNotProcess
    Field _check_text1();

    /**
     * text1 and text2 end the list, and like every getter here they return a boxed Integer.
     */
    @BFieldNotProcess
    Integer text2();
    @BFieldSetNotProcess
    void _set_text2(Object obj);
    @BFieldCheckNotProcess
    Field _check_text2();
}
