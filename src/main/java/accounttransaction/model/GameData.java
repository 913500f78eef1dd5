/*
 * Mutable pair of an int game id and a non-null game name; the constructor and setter call
 * Kotlin's Intrinsics check, which throws NullPointerException naming the parameter when given
 * null.
 */
package accounttransaction.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GameData {
    public int gameId;

    @NotNull
    public String gameName;

    public GameData(int gameId, @NotNull String gameName) {
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public final int getGameId() {
        return this.gameId;
    }

    @NotNull
    public final String getGameName() {
        return this.gameName;
    }

    public final void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public final void setGameName(@NotNull String gameName) {
        // "<set-?>" is the parameter name this null check reports.
        Intrinsics.checkNotNullParameter(gameName, "<set-?>");
        this.gameName = gameName;
    }
}
