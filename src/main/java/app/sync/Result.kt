package app.sync

// Emitted by a save flow once the rows are stored.
class Result
