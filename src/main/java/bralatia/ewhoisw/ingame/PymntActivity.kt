package bralatia.ewhoisw.ingame

/** The earn screen: only its titled toolbar is known. */
class PymntActivity : ListScreen()
