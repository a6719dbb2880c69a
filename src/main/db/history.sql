-- Schema of the bundled history.db (asset), shipped empty. dbHistoryHelper copies it on first use,
-- inserts the finished workouts into History and the saved ones into Favorites, and reads both
-- back; insert returns the id, which deleteLastFavorite deletes by.
-- ids_exercises, reps_exercises, weights_men and weights_women hold comma separated lists of equal
-- length, in exercise order.

-- Matches DATABASE_VERSION in the helper.
PRAGMA user_version = 1;

CREATE TABLE History (
    id INTEGER PRIMARY KEY,
    name TEXT,
    summary TEXT,
    ids_exercises TEXT,
    reps_exercises TEXT,
    weights_men TEXT,
    weights_women TEXT,
    rounds INTEGER,
    type TEXT,
    minutesEvery INTEGER,
    secondsEvery INTEGER,
    timeCap INTEGER,
    restTime INTEGER,
    duration INTEGER,                   -- seconds
    time TEXT,
    date TEXT,                          -- yyyy-MM-dd HH:mm
    performance TEXT
);

CREATE TABLE Favorites (
    id INTEGER PRIMARY KEY,
    name TEXT,
    summary TEXT,
    ids_exercises TEXT,
    reps_exercises TEXT,
    weights_men TEXT,
    weights_women TEXT,
    rounds INTEGER,
    type TEXT,
    minutesEvery INTEGER,
    secondsEvery INTEGER,
    timeCap INTEGER,
    restTime INTEGER
);
