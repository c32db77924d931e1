package state

/** Durations (ms) and step counts of the install progress; steps stay within 1..100 (the bar's max). */
object ProgressSettings {
    val durationRange = 1500L..3000L
    val stepsRange = 5..20
}
