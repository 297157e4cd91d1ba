package de.zalronix.contex.dbo.icat;

/**
 * Stand-in for the contex host's class: a row of the host's progress table (progress and log of
 * long running jobs). The stand-in has no such table; the class only names it.
 */
public class ICat_progress {
}
