/*
 * Throws IllegalArgumentException whose message is String.format applied to the given template and
 * arguments; a null template gives an empty message.
 */
package app.download.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExceptionHelper {

    @NotNull
    public static final ExceptionHelper INSTANCE = new ExceptionHelper();

    private ExceptionHelper() {
    }

    @JvmStatic
    public static final void fail(@Nullable String message, @NotNull Object... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String format = message == null ? "" : message;
        Object[] args = Arrays.copyOf(params, params.length);
        // The template is formatted even when there are no params, so a lone % in it throws a
        // formatting exception instead.
        String text = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        throw new IllegalArgumentException(text);
    }
}
