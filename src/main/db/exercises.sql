-- Schema of the bundled exercises.db (asset). The rows come from exercises/Exercises.csv and Wods.csv,
-- loaded with the sqlite3 shell:  .import --csv --skip 1 <file> <table>
-- The import maps CSV columns by position: keep the CSV columns in the order of the tables below.
-- dbExercisesHelper reads every column below; numbers are stored as INTEGER or REAL through the
-- column affinity, so the CSV needs no casts.

-- Matches DATABASE_VERSION in the helper.
PRAGMA user_version = 1;

CREATE TABLE Exercises (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    bodypart TEXT,                      -- Full Body, Upper, Lower, Core
    modality TEXT,                      -- Weightlifting, Gymnastics, Cardio, Bodyweight
    complement TEXT,                    -- equipment (WorkoutInteractor.material), NULL for none
    calories REAL,
    time_beginner REAL,                 -- seconds per rep (per km for 154, 159, 192, 193, 194)
    time_intermediate REAL,
    time_advanced REAL,
    time_elite REAL,
    time_to_prepare INTEGER,            -- seconds per round
    max_unbroken_beginner INTEGER,
    max_unbroken_intermediate INTEGER,
    max_unbroken_advanced INTEGER,
    max_unbroken_elite INTEGER,
    ideal_weight_beginner REAL,         -- lbs
    ideal_weight_intermediate REAL,
    ideal_weight_advanced REAL,
    ideal_weight_elite REAL,
    difficulty INTEGER,
    isTabata INTEGER NOT NULL DEFAULT 0,
    isWorkout INTEGER NOT NULL DEFAULT 1,
    num_parell INTEGER NOT NULL DEFAULT 0,
    url_video TEXT,
    gif TEXT,
    descripcio_en TEXT,
    descripcio_es TEXT,
    descripcio_ru TEXT
);

-- The equipment query matches "complement is NULL" for exercises without equipment, while the
-- CSV import writes an empty field as ''. Stores those as NULL.
CREATE TRIGGER Exercises_no_complement AFTER INSERT ON Exercises
WHEN NEW.complement = ''
BEGIN
    UPDATE Exercises SET complement = NULL WHERE id = NEW.id;
END;

CREATE TABLE Wods (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    wod TEXT,
    type TEXT NOT NULL,                 -- fortime, amrap, emom
    rounds INTEGER,                     -- rounds (fortime) or minutes (amrap, emom)
    modality TEXT,                      -- Mixed, Weightlifting, Gymnastics, Cardio, Bodyweight
    bodypart TEXT,                      -- Full Body, Upper, Lower, Core
    hero INTEGER NOT NULL DEFAULT 0,
    ids_exercises TEXT NOT NULL,        -- comma separated Exercises ids, no spaces
    reps_exercises TEXT NOT NULL,       -- one per id; kilometres for the distance exercises
    weights_men TEXT NOT NULL,          -- one per id, lbs (0 = no weight)
    weights_women TEXT NOT NULL
);
