package bralatia.ewhoisw.ingame

/** The task screen: only its titled toolbar is known. */
class TtltskActivity : ListScreen()
