package com.zenvirio.eld.violation.exception

/**
 * Thrown when analysis results are read before Analysis.analysis() has run.
 */
class AnalysisNotCalled : Exception("Analysis not called: run analysis() before reading its results")
