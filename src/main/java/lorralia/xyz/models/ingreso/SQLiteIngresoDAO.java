/*
 * Reads and writes rows of the ingresos table in SQLite and turns them into Ingreso objects. Each
 * row's tipo_ingreso_id and caja_id are resolved into TipoIngreso and Caja through the DAOs that
 * DAOManager hands out. Every method opens its own connection from the shared holder and runs
 * parameterized statements (insert runs two), closing everything with try-with-resources. Lookups
 * return lists or Optionals, and the four aggregate methods return sums as int. A SQLException is
 * logged and swallowed, so callers get whatever was gathered, an empty result, or zero, and
 * several methods return early for the Caja.EMPTY sentinel without touching the database.
 */
package lorralia.xyz.models.ingreso;

import lorralia.xyz.data.ConnectionHolder;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.caja.CajaDAO;
import lorralia.xyz.models.tipo_ingreso.TipoIngreso;
import lorralia.xyz.models.tipo_ingreso.TipoIngresoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps no per-call state: besides the static logger, the only field is the connection holder, so
 * methods can be called in any order.
 */
public class SQLiteIngresoDAO implements IngresoDAO{

	private static final Logger log = LogManager.getLogger(SQLiteIngresoDAO.class);

	/**
	 * Each method takes a fresh Connection from this holder and closes it when its try block ends,
	 * so no connection or transaction is kept between calls.
	 */
	private ConnectionHolder connectionHolder = new SQLiteConnectionHolder();

	@Override
	public List<Ingreso> getAll(){
		log.debug("Se intententaran conseguir todos los Ingreso");
		List<Ingreso> ingresosList = new ArrayList<Ingreso>();
		String query = "select * from ingresos";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
			ResultSet rs = ps.executeQuery();
		){
			// Both DAOs are fetched once per call, before the loop, so each row only costs its two
			// getById lookups.
			TipoIngresoDAO tipoIngresoDAO = DAOManager.getTipoIngresoDAO();
			CajaDAO cajaDAO = DAOManager.getCajaDAO();
			while(rs.next()){
				// Optional.get() throws NoSuchElementException when a row points at a tipo or caja
				// the other DAO can't find; that is not a SQLException, so it escapes the catch
				// below and the whole call fails instead of skipping the row.
				TipoIngreso tipoIngreso = tipoIngresoDAO.getById(rs.getInt("tipo_ingreso_id")).get();
				Caja caja = cajaDAO.getById(rs.getInt("caja_id")).get();
				Ingreso ingreso = new Ingreso();
				ingreso.setId(rs.getInt("id"));
				ingreso.setValor(rs.getInt("valor"));
				ingreso.setNroZInicial(rs.getString("nro_z_inicial"));
				ingreso.setNroZFinal(rs.getString("nro_z_final"));
				ingreso.setNroInicial(rs.getString("nro_inicial"));
				ingreso.setNroFinal(rs.getString("nro_final"));
				ingreso.setTipoIngreso(tipoIngreso);
				ingreso.setCaja(caja);
				ingresosList.add(ingreso);
			}
		}catch(SQLException e){
			// Rows read before a failure stay in the list and are returned, so a caller can't tell
			// a failed read from a short result.
			log.error("Error al intentar conseguir todos los Egreso", e);
		}
		log.debug("Se consiguieron " + ingresosList.size() + " Ingreso");
		return ingresosList;
	}

	@Override
	public List<Ingreso> getByCaja(Caja caja){
		log.debug("Se intentara buscar los ingresos de la caja " +caja);
		List<Ingreso> ingresosList = new ArrayList<Ingreso>();
		// Identity comparison: only the Caja.EMPTY instance itself returns early with an empty
		// list; any other Caja, even one with equal fields, goes on to the query.
		if(Caja.EMPTY == caja){
			log.debug("La Caja era Caja.EMPTY");
			return ingresosList;
		}
		String query = "select * from ingresos where caja_id = ?";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, caja.getId());

			try(
				ResultSet rs = ps.executeQuery();
			){
				// Only the tipo is looked up per row; the caja is the argument itself, so every
				// returned Ingreso shares the caller's Caja instance and no CajaDAO is needed.
				TipoIngresoDAO tipoIngresoDAO = DAOManager.getTipoIngresoDAO();
				while(rs.next()){
					TipoIngreso tipoIngreso = tipoIngresoDAO.getById(rs.getInt("tipo_ingreso_id")).get();
					Ingreso ingreso = new Ingreso();
					ingreso.setId(rs.getInt("id"));
					ingreso.setValor(rs.getInt("valor"));
					ingreso.setNroZInicial(rs.getString("nro_z_inicial"));
					ingreso.setNroZFinal(rs.getString("nro_z_final"));
					ingreso.setNroInicial(rs.getString("nro_inicial"));
					ingreso.setNroFinal(rs.getString("nro_final"));
					ingreso.setTipoIngreso(tipoIngreso);
					ingreso.setCaja(caja);
					ingresosList.add(ingreso);
				}

			}
		}catch(SQLException e){
			log.error("Error al intentar buscar los Ingreso de la caja "+caja ,e);
		}
		log.debug("Se consiguieron " + ingresosList.size() + " Ingreso");
		return ingresosList;
	}

	@Override
	public Optional<Ingreso> getById(int id){
		log.debug("Se intentara conseguir un Ingreso con id " + id);
		// Stays null when no row matches or the query fails, and Optional.ofNullable turns both
		// cases into Optional.empty, which the caller can't tell apart.
		Ingreso ingreso = null;
		String query = "select * from ingresos where id = ?";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, id);

			try(
				ResultSet rs = ps.executeQuery();
			){
				TipoIngresoDAO tipoIngresoDAO = DAOManager.getTipoIngresoDAO();
				CajaDAO cajaDAO = DAOManager.getCajaDAO();
				// Only the first row is read; matching on id expects at most one.
				if(rs.next()){
					TipoIngreso tipoIngreso = tipoIngresoDAO.getById(rs.getInt("tipo_ingreso_id")).get();
					Caja caja = cajaDAO.getById(rs.getInt("caja_id")).get();
					ingreso = new Ingreso();
					ingreso.setId(rs.getInt("id"));
					ingreso.setValor(rs.getInt("valor"));
					ingreso.setNroZInicial(rs.getString("nro_z_inicial"));
					ingreso.setNroZFinal(rs.getString("nro_z_final"));
					ingreso.setNroInicial(rs.getString("nro_inicial"));
					ingreso.setNroFinal(rs.getString("nro_final"));
					ingreso.setTipoIngreso(tipoIngreso);
					ingreso.setCaja(caja);
				}
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir un Ingreso con el id " + id);
		}
		log.debug("Se consiguio el Ingreso " +ingreso);
		return Optional.ofNullable(ingreso);
	}

	@Override
	public List<Ingreso> getByTipoIngreso(TipoIngreso tipoIngreso){
		log.debug("Se intentara conseguir los Ingreso con TipoIngreso" +tipoIngreso);
		List<Ingreso> ingresosList = new ArrayList<Ingreso>();
		// The inner join keeps only ingresos whose tipo_ingreso_id has a matching tipos_ingreso
		// row, and selecting ingresos.* keeps the column names the mapping below reads.
		String query = "select ingresos.* from ingresos inner join tipos_ingreso on (ingresos.tipo_ingreso_id = tipos_ingreso.id) "
				+ "where ingresos.tipo_ingreso_id = ?";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			// tipoIngreso must be non-null since getId is called on it; there is no EMPTY guard
			// here.
			ps.setInt(1, tipoIngreso.getId());

			try(
				ResultSet rs = ps.executeQuery();
			){
				CajaDAO cajaDAO = DAOManager.getCajaDAO();
				while(rs.next()){
					Caja caja = cajaDAO.getById(rs.getInt("caja_id")).get();
					Ingreso ingreso = new Ingreso();
					ingreso.setId(rs.getInt("id"));
					ingreso.setValor(rs.getInt("valor"));
					ingreso.setNroZInicial(rs.getString("nro_z_inicial"));
					ingreso.setNroZFinal(rs.getString("nro_z_final"));
					ingreso.setNroInicial(rs.getString("nro_inicial"));
					ingreso.setNroFinal(rs.getString("nro_final"));
					// Every Ingreso gets the caller's TipoIngreso instance rather than one read
					// back from the database; only the caja is looked up per row.
					ingreso.setTipoIngreso(tipoIngreso);
					ingreso.setCaja(caja);
					ingresosList.add(ingreso);
				}
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir los Ingreso con tipoIngreso " +tipoIngreso);
		}
		log.debug("Se consiguieron " +ingresosList.size() + " Ingresos");
		return ingresosList;
	}

	@Override
	public int getTotalIngreso(Caja caja){
		log.debug("Se intentara conseguir el total de ingreso en la caja "+caja);
		int total = 0;

		if(Caja.EMPTY == caja){
			log.debug("La caja era Caja.EMPTY");
			return total;
		}
		
		// With no matching rows sum still returns one row holding NULL, and JDBC getInt reads NULL
		// as 0, so an empty caja yields 0. A caja with rows of 1500 and 2500 yields 4000.
		String query = "select sum(valor) from ingresos where caja_id = ?";
		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, caja.getId());

			try(
				ResultSet rs = ps.executeQuery();
			){
				if(rs.next())
					total = rs.getInt(1);
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir el total de ingreso en la caja "+caja);
		}
		log.debug("Se el total de ingreso es " +total);
		return total;
	}

	@Override
	public int getTotalIngresoMes(YearMonth mes){
		log.debug("Se intentara conseguir la suma de los ingreso en el mes "+mes);
		int total = 0;
		// Joins through caja to filter by its fecha. Rows with tipo_ingreso_id 5 are left out here
		// and are counted only by getTotalExentasMes, so the two monthly totals split the month's
		// ingresos with no overlap.
		String query = "select sum(valor) from ingresos inner join caja on (ingresos.caja_id == caja.id) "
				+ "where caja.fecha between ? and ? and ingresos.tipo_ingreso_id != 5";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			// LocalDate.toString gives yyyy-MM-dd strings, and between includes both ends. For
			// April the range runs from day 01 to day 30, and for February in a leap year it runs
			// to day 29.
			LocalDate start = mes.atDay(1);
			LocalDate end = mes.atEndOfMonth();
			ps.setString(1, start.toString());
			ps.setString(2, end.toString());

			try(
				ResultSet rs = ps.executeQuery();
			){
				 if(rs.next())
				 	total = rs.getInt(1);
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir la suma de los ingresos en el mes " +mes);
		}
		log.debug("La suma de los ingresos es "+total);
		return total;
	}

	@Override
	public int getTotalExentasMes(YearMonth mes){
		log.debug("Se intentara conseguir el total de boletas exentas en el mes "+mes);
		int total = 0;
		// Same month range and join as getTotalIngresoMes, but keeps only tipo_ingreso_id 5.
		String query = "select sum(valor) from ingresos inner join caja on (ingresos.caja_id == caja.id) "
				+ "where caja.fecha between ? and ? and ingresos.tipo_ingreso_id = 5";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			LocalDate start = mes.atDay(1);
			LocalDate end = mes.atEndOfMonth();
			ps.setString(1, start.toString());
			ps.setString(2, end.toString());

			try(
				ResultSet rs = ps.executeQuery();
			){
				 if(rs.next())
				 	total = rs.getInt(1);
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir el total de boletas exentas en el mes " +mes);
		}
		log.debug("El total conseguido es " +total);
		return total;
	}

	@Override
	public int getTotalIngresoEnCajaPorTipo(Caja caja, TipoIngreso tipoIngreso){
		log.debug("Se intentara obtener el total de ingresos de la caja " +caja + " y el tipo " +tipoIngreso);
		int total = 0;
		// Unlike the other guards this one returns 0 without logging; tipoIngreso must be non-null
		// because getId is called on it.
		if( caja == Caja.EMPTY)
			return total;
		String query = "select sum(valor) from ingresos where caja_id = ? and tipo_ingreso_id = ?";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, caja.getId());
			ps.setInt(2, tipoIngreso.getId());

			try(
				ResultSet rs = ps.executeQuery();
			){
				if(rs.next())
					total = rs.getInt(1);
			}

		}catch(SQLException e){
			log.error("Error al intentar obtener el total de ingresos de la caja "+caja+" y el tipo "+tipoIngreso);
		}
		log.debug("Se obtuvo el total "+total);
		return total;
	}

	@Override
	public Optional<String> getPrimerNroInicialDeCajaDeTipo(Caja caja, TipoIngreso tipoIngreso){
		log.debug("Se intentara conseguir el primer numero inicial de ingreso en la caja " + caja +" de tipo " +tipoIngreso);
		String nroInicial = null;
		if(caja == Caja.EMPTY){
			log.debug("La caja era Caja.EMPY");
			return Optional.ofNullable(nroInicial);
		}

		// Takes the row with the smallest nro_inicial for this caja and tipo; with ties, limit 1
		// keeps whichever row the database returns first.
		String query = "select nro_inicial from ingresos where caja_id = ? and tipo_ingreso_id = ? order by nro_inicial asc limit 1";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, caja.getId());
			ps.setInt(2, tipoIngreso.getId());

			try(
				ResultSet rs = ps.executeQuery();
			){
				if(rs.next())
					nroInicial = rs.getString(1);
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir el primer numero inicial de ingreso en la caja "+caja+" de tipo "+tipoIngreso);
		}
		log.debug("Se consiguio el primero numero inicial "+nroInicial);
		return Optional.ofNullable(nroInicial);
	}

	@Override
	public Optional<String> getUltimoNroFinalDeCajaDeTipo(Caja caja, TipoIngreso tipoIngreso){
		log.debug("Se intentara conseguir el ultimo numero final de ingreso en la caja " +caja +" de tipo " +tipoIngreso);
		String nroFinal = null;
		if(caja == Caja.EMPTY){
			log.debug("La caja era Caja.EMPY");
			return Optional.ofNullable(nroFinal);
		}

		// Sorts by nro_inicial, not nro_final, so the result is the nro_final of the row whose
		// nro_inicial is largest. With rows (100, 300) and (200, 250), given as nro_inicial and
		// nro_final, it returns "250".
		String query = "select nro_final from ingresos where caja_id = ? and tipo_ingreso_id = ? order by nro_inicial desc limit 1";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, caja.getId());
			ps.setInt(2, tipoIngreso.getId());

			try(
				ResultSet rs = ps.executeQuery();
			){
				if(rs.next())
					nroFinal = rs.getString(1);
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir el ultimo numero final de ingreso en la caja "+caja+" de tipo "+tipoIngreso);
		}
		log.debug("Se consiguio el ultimo numero final " +nroFinal);
		return Optional.ofNullable(nroFinal);
	}

	@Override
	public Optional<String> getPrimerNroZInicialDeCaja(Caja caja){
		log.debug("Se intentara conseguir el primero numero z inicial dentro de la caja "+caja);
		String nroZInicial = null;
		if(caja == Caja.EMPTY){
			log.debug("La caja era Caja.EMPTY");
			return Optional.ofNullable(nroZInicial);
		}

		// Fixed to tipo_ingreso_id 1 and ordered by nro_inicial, so the Z number comes from the
		// tipo 1 row with the lowest nro_inicial, not from the lowest nro_z_inicial.
		String query =   "select nro_z_inicial from ingresos where caja_id = ? and tipo_ingreso_id = 1 order by nro_inicial asc limit 1";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, caja.getId());

			try(
				ResultSet rs = ps.executeQuery();
			){
				if(rs.next())
					nroZInicial = rs.getString(1);
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir el primer numero z inicial dentro de la caja " +caja);
		}
		log.debug("Se consiguio el primer numero z inicial "+nroZInicial);
		return Optional.ofNullable(nroZInicial);
	}

	@Override
	public Optional<String> getUltimoNroZFinalDeCaja(Caja caja){
		log.debug("Se intentara conseguir el ultimo numero z final dentro de la caja "+caja);
		String nroZFinal = null;
		if(caja == Caja.EMPTY){
			log.debug("La caja era Caja.EMPTY");
			return Optional.ofNullable(nroZFinal);
		}

		// Mirrors the query above: it returns the nro_z_final of the tipo 1 row with the highest
		// nro_inicial.
		String query =   "select nro_z_final from ingresos where caja_id = ? and tipo_ingreso_id = 1 order by nro_inicial desc limit 1";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, caja.getId());

			try(
				ResultSet rs = ps.executeQuery();
			){
				if(rs.next())
					nroZFinal = rs.getString(1);
			}

		}catch(SQLException e){
			log.error("Error al intentar conseguir el ultimo numero z final dentro de la caja " +caja, e);
		}
		log.debug("Se consiguio el ultimo numero z final " +nroZFinal);
		return Optional.ofNullable(nroZFinal);
	}

	@Override
	public void insert(Ingreso ingreso){
		log.debug("Se intentara insertar el ingreso "+ingreso);
		// id is left out so SQLite assigns it; the generated value is read back below and written
		// into the passed object.
		String query = "insert into ingresos (valor, nro_z_inicial, nro_z_final, nro_inicial, nro_final, tipo_ingreso_id, caja_id)" +
		" values (?,?,?,?,?,?,?)";

		try(
			Connection conn = this.connectionHolder.getConnection();
		){
			try(
				PreparedStatement ps = conn.prepareStatement(query);
			){
				// The Ingreso must carry a non-null TipoIngreso and Caja, since getId is called on
				// both.
				ps.setInt(1, ingreso.getValor());
				ps.setString(2, ingreso.getNroZInicial());
				ps.setString(3, ingreso.getNroZFinal());
				ps.setString(4, ingreso.getNroInicial());
				ps.setString(5, ingreso.getNroFinal());
				ps.setInt(6, ingreso.getTipoIngreso().getId());
				ps.setInt(7, ingreso.getCaja().getId());
				ps.executeUpdate();
			}
			// last_insert_rowid is tracked per connection, so this has to run on the same conn as
			// the insert; on another connection it would report that connection's last insert.
			try(
				PreparedStatement ps = conn.prepareStatement("select last_insert_rowid()");
				ResultSet rs = ps.executeQuery();
			){
				// The return of next() is not checked; a select with no table always yields one
				// row, here the rowid of the latest insert on this connection.
				rs.next();
				ingreso.setId(rs.getInt(1));
			}
		}catch(SQLException e){
			// If the insert throws, the read-back is skipped and the object keeps its previous id;
			// the error is only logged, so the caller sees no failure.
			log.error("Error al intentar insertar el ingreso "+ingreso, e);
		}
		// Logged even after a failed insert, because the catch falls through to here.
		log.debug("Se inserto el ingreso "+ingreso);
	}

	@Override
	public void update(Ingreso ingreso){
		log.debug("Se intentara actualizar el ingreso "+ingreso);
		// Overwrites every column, including tipo_ingreso_id and caja_id, on the row matched by
		// id; if no row has that id, nothing changes and no error is raised.
		String query = "update ingresos set valor = ?, nro_z_inicial = ?, nro_z_final = ?, nro_inicial = ?, nro_final = ?, tipo_ingreso_id = ?, caja_id = ? where id = ?";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			ps.setInt(1, ingreso.getValor());
			ps.setString(2, ingreso.getNroZInicial());
			ps.setString(3, ingreso.getNroZFinal());
			ps.setString(4, ingreso.getNroInicial());
			ps.setString(5, ingreso.getNroFinal());
			ps.setInt(6, ingreso.getTipoIngreso().getId());
			ps.setInt(7, ingreso.getCaja().getId());
			// Bound last because id is the where parameter, the eighth placeholder.
			ps.setInt(8, ingreso.getId());
			ps.executeUpdate();
		}catch(SQLException e){
			log.error("Error al intentar actualizar el ingreso "+ingreso, e);
		}
		log.debug("Se actualizo el ingreso "+ingreso);
	}

	@Override
	public void delete(Ingreso ingreso){
		log.debug("Se intentara eliminar el ingreso "+ingreso);
		String query = "delete from ingresos where id = ?";

		try(
			Connection conn = this.connectionHolder.getConnection();
			PreparedStatement ps = conn.prepareStatement(query);
		){
			// Only the id is used; an id with no matching row deletes nothing, and the message
			// below is logged either way.
			ps.setInt(1, ingreso.getId());
			ps.executeUpdate();
		}catch(SQLException e){
			log.error("Error al intentar eliminar el ingreso "+ingreso, e);
		}
		log.debug("Se elimino el ingreso "+ingreso);
	}

	
}
