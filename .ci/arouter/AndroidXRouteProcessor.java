/*
 * Build tool, not app code: ARouter's route processor (arouter-compiler 1.5.2) as Android's Jetifier
 * hands it to an AndroidX build. The processor looks up the support library's Fragment, which an AndroidX
 * app doesn't have; Jetifier rewrites that name to androidx's Fragment, and so does this subclass. The pom
 * runs it over the compiled classes that carry @Route, which makes the route tables (ARouter$$Root$$app,
 * ARouter$$Group$$...) that ARouter loads at its start.
 */
import com.alibaba.android.arouter.compiler.processor.BaseProcessor;
import com.alibaba.android.arouter.compiler.processor.RouteProcessor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.util.Elements;

@SupportedAnnotationTypes("com.alibaba.android.arouter.facade.annotation.Route")
public class AndroidXRouteProcessor extends RouteProcessor {
    @Override
    public synchronized void init(ProcessingEnvironment env) {
        super.init(env);
        Elements elements = env.getElementUtils();
        Object jetified = Proxy.newProxyInstance(Elements.class.getClassLoader(), new Class<?>[]{Elements.class},
                (proxy, method, args) -> method.invoke(elements, method.getName().equals("getTypeElement") && args.length == 1
                        && "android.support.v4.app.Fragment".equals(String.valueOf(args[0]))
                        ? new Object[]{"androidx.fragment.app.Fragment"} : args));
        try {
            Field field = BaseProcessor.class.getDeclaredField("elementUtils");
            field.setAccessible(true);
            field.set(this, jetified);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
