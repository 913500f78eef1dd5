package com.valretix.checker.logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the checker's log lines in memory, in the order they were added.
 */
public class LogInMem implements ILogStrategy {
    private final List<String> logs = new ArrayList<>();

    @Override
    public synchronized void addLog(String log) {
        logs.add(log);
    }

    @Override
    public synchronized void clear() {
        logs.clear();
    }

    @Override
    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }
}
